/*
 * Immutable value pairing a vip group id with whether a VIP course was bought. Equality and
 * hashing use both fields, and copy builds a new instance from replacement values. component1 and
 * component2 return the fields in constructor order.
 */
package app.vip;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class VipCourseModel {
    public static final int $stable = 0;
    private final int vipGroupId;
    private final boolean hasBuyVIPCourse;
    public VipCourseModel(int vipGroupId, boolean hasBuyVIPCourse) {
        this.vipGroupId = vipGroupId;
        this.hasBuyVIPCourse = hasBuyVIPCourse;
    }
    /**
     * Mask bit 1 keeps the model's vipGroupId and bit 2 keeps hasBuyVIPCourse. The marker argument is
     * ignored. For example, mask 3 returns a copy equal to the model.
     */
    public static VipCourseModel copy$default(VipCourseModel model, int vipGroupId, boolean hasBuyVIPCourse, int mask, Object marker) {
        return model.copy((mask & 1) != 0 ? model.vipGroupId : vipGroupId, (mask & 2) != 0 ? model.hasBuyVIPCourse : hasBuyVIPCourse);
    }
    public final int getVipGroupId() {
        return this.vipGroupId;
    }
    public final boolean getHasBuyVIPCourse() {
        return this.hasBuyVIPCourse;
    }
    public final int component1() {
        return this.vipGroupId;
    }
    public final boolean component2() {
        return this.hasBuyVIPCourse;
    }
    @NonNull
    public final VipCourseModel copy(int vipGroupId, boolean hasBuyVIPCourse) {
        return new VipCourseModel(vipGroupId, hasBuyVIPCourse);
    }
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        // The instanceof check also returns false for null, so no separate null test is needed.
        if (!(obj instanceof VipCourseModel)) return false;
        VipCourseModel other = (VipCourseModel) obj;
        if (this.vipGroupId != other.vipGroupId) return false;
        if (this.hasBuyVIPCourse != other.hasBuyVIPCourse) return false;
        return true;
    }
    @Override
    public int hashCode() {
        // The id is scaled by 31 and the boolean hash added. For example, id 2 with true gives
        // 2*31 + 1231 = 1293, and with false gives 62 + 1237 = 1299. Large ids wrap around int on
        // overflow.
        return (this.vipGroupId * 31) + Boolean.hashCode(this.hasBuyVIPCourse);
    }
    @Override
    @NonNull
    public String toString() {
        return "VipCourseModel(vipGroupId=" + this.vipGroupId + ", hasBuyVIPCourse=" + this.hasBuyVIPCourse + ")";
    }
}
