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
    val offset: Offset = Offset.Zero
) {
    /** 转换为 Compose Matrix 的数组 */
    fun toMatrix(): FloatArray {
        val m = Matrix()
        // Translating and then scaling maps p to p*scale+offset, the same as mapFromLocal.
        m.translate(offset.x, offset.y)
        m.scale(scale, scale)
        return m.values
    }
    
    /** 屏幕坐标 → 世界坐标 */
    fun mapToLocal(screenPos: Offset): Offset {
        // A scale of zero gives infinite or NaN coordinates.
        return (screenPos - offset) / scale
    }
    
    /** 世界坐标 → 屏幕坐标 */
    fun mapFromLocal(worldPos: Offset): Offset {
        return worldPos * scale + offset
    }
}
