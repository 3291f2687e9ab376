package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix

/**
 * Canvas 的变换（缩放 + 平移）
 * * 
 * 公式： screenPos = worldPos * scale + offset
 * 反向： worldPos = (screenPos - offset) / scale
 */
data class CanvasTransform(
    val scale: Float = 1f,
    @get:JvmName("getOffset") val offset: Offset = Offset.Zero
) {
    companion object {
        /** For the Java callers, which hold the offset packed in a long. */
        @JvmStatic fun of(scale: Float, offset: Long): CanvasTransform =
            CanvasTransform(scale, ValueClassInterop.boxOffset(offset)!!)
    }

    /** 转换为 Compose Matrix 的数组 */
    fun toMatrix(): FloatArray {
        val m = Matrix()
        // Translating and then scaling maps p to p*scale+offset, the same as mapFromLocal.
        m.translate(offset.x, offset.y)
        m.scale(scale, scale)
        return m.values
    }
    
    /** 屏幕坐标 → 世界坐标 */
    @JvmName("mapToLocal")
    fun mapToLocal(screenPos: Offset): Offset {
        // A scale of zero gives infinite or NaN coordinates.
        return (screenPos - offset) / scale
    }
    
    /** 世界坐标 → 屏幕坐标 */
    @JvmName("mapFromLocal")
    fun mapFromLocal(worldPos: Offset): Offset {
        return worldPos * scale + offset
    }
}
