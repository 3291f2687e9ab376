/*
 * Builds the fixed catalogue of background choices as eight named groups of resource ids. The
 * first group holds solid colours read from a typed-array resource; the other seven list drawable
 * and mipmap ids directly. Static fields initialize in text order. INSTANCE and groupsLazy
 * therefore exist before groups calls INSTANCE.getGroups(), which forces loadBackColors to run
 * during class initialization. If no application or resources are available at that moment, the
 * colour group is an empty list. Callers choose a group by its position through getGroup.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.blankj.utilcode.util.Utils;
import com.ralbenex.freepainting.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundGroups {
    public static final BackgroundGroups INSTANCE = new BackgroundGroups();
    /**
     * Must stay declared above groups: moving it below would leave it null when the groups
     * initializer calls getGroups.
     */
    public static final Lazy groupsLazy = LazyKt.lazy(BackgroundGroups::loadBackColors);
    /**
     * List order fixes the indexes used by getGroup: 0 is the colour group, 1 gradients, 2 glass,
     * 3 plastic, 4 scenic spots, 5 hairy, 6 ground glass and 7 sculpture. The scenic spot group
     * starts with a mipmap id, so its data mixes mipmap and drawable ids.
     */
    public static final List groups = CollectionsKt.listOf(new Group[]{new Group("background_backColor", INSTANCE.getGroups()), new Group("background_gradient", CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf(R.drawable.gradient_1), Integer.valueOf(R.drawable.gradient_2), Integer.valueOf(R.drawable.gradient_3), Integer.valueOf(R.drawable.gradient_4), Integer.valueOf(R.drawable.gradient_5), Integer.valueOf(R.drawable.gradient_6)})), new Group("background_glass", CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf(R.drawable.glass_1), Integer.valueOf(R.drawable.glass_2), Integer.valueOf(R.drawable.glass_3), Integer.valueOf(R.drawable.glass_4), Integer.valueOf(R.drawable.glass_5)})), new Group("background_plastic", CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf(R.drawable.plastic_1), Integer.valueOf(R.drawable.plastic_2), Integer.valueOf(R.drawable.plastic_4)})), new Group("background_scenic_spot", CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf(R.mipmap.hot), Integer.valueOf(R.drawable.scenic_spot_1), Integer.valueOf(R.drawable.scenic_spot_2), Integer.valueOf(R.drawable.scenic_spot_3), Integer.valueOf(R.drawable.scenic_spot_4), Integer.valueOf(R.drawable.scenic_spot_5), Integer.valueOf(R.drawable.scenic_spot_6), Integer.valueOf(R.drawable.scenic_spot_7), Integer.valueOf(R.drawable.scenic_spot_8)})), new Group("background_hairy", CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf(R.drawable.hairy_1), Integer.valueOf(R.drawable.hairy_2), Integer.valueOf(R.drawable.hairy_3)})), new Group("background_ground_glass", CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf(R.drawable.ground_glass_1), Integer.valueOf(R.drawable.ground_glass_2), Integer.valueOf(R.drawable.ground_glass_3), Integer.valueOf(R.drawable.ground_glass_4), Integer.valueOf(R.drawable.ground_glass_5)})), new Group("background_sculpture", CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf(R.drawable.sculpture_1), Integer.valueOf(R.drawable.sculpture_2), Integer.valueOf(R.drawable.sculpture_3), Integer.valueOf(R.drawable.sculpture_4), Integer.valueOf(R.drawable.sculpture_5)}))});
    /**
     * Matches the eight groups built above but is not derived from them, so adding or removing a
     * group means updating this by hand.
     */
    public static final int maxGroupCount = 8;

    /**
     * A named list of resource ids with value equality on both fields. The fields are public and
     * mutable, so a Group used in a hash-based collection must not be changed afterwards.
     */
    public static final class Group {
        public List data;
        public String name;

        public Group(String name, List data) {
            this.name = name;
            this.data = data;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Group) {
                    Group group = (Group) other;
                    if (!Intrinsics.areEqual(this.name, group.name) || !Intrinsics.areEqual(this.data, group.data)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Assumes name and data are non-null; a null in either throws NullPointerException
            // here.
            return (this.name.hashCode() * 31) + this.data.hashCode();
        }

        public String toString() {
            return "Group(name=" + this.name + ", data=" + this.data + ')';
        }

        public final List getData() {
            return this.data;
        }
    }

    /**
     * Reads R.array.backColor, and entries without a resource id fall back to R.color.transparent.
     * With no app or resources, an empty mutable list is returned.
     */
    public static List loadBackColors() {
        // Stays null when no typed array could be obtained, which the last step turns into an
        // empty list.
        ObjectRef ref = new ObjectRef();
        Context app = Utils.getApp();
        Resources resources;
        TypedArray obtainTypedArray;
        if (app != null && (resources = app.getResources()) != null) {
            obtainTypedArray = resources.obtainTypedArray(com.ralbenex.commont.R.array.backColor);
        } else {
            obtainTypedArray = null;
        }
        if (obtainTypedArray != null) {
            int length = obtainTypedArray.length();
            ArrayList list = new ArrayList(length);
            for (int index = 0; index < length; index++) {
                list.add(Integer.valueOf(obtainTypedArray.getResourceId(index, com.ralbenex.commont.R.color.transparent)));
            }
            ref.element = list;
        }
        if (obtainTypedArray != null) {
            // Recycling returns the typed array to the framework, so every id is copied into the
            // list before this point.
            obtainTypedArray.recycle();
        }
        List backColors = (List) ref.element;
        // Either branch yields a mutable ArrayList.
        return backColors == null ? new ArrayList() : backColors;
    }

    public final List getGroups() {
        return (List) groupsLazy.getValue();
    }

    public final Group getGroup(int index) {
        // Valid indexes are 0 to 7; any other index throws IndexOutOfBoundsException.
        return (Group) groups.get(index);
    }
}
