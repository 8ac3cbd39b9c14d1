/*
 * A Kotlin Function1 predicate over members, tested against one class descriptor. It accepts a
 * member that is not private and that DescriptorVisibilities finds no invisible member for.
 */
package descriptors.util;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;
import kotlin.jvm.functions.Function1;

public final class NonOverriddenFilter implements Function1<MemberDescriptor, Boolean> {

  public final ClassDescriptor classDescriptor;

  public NonOverriddenFilter(ClassDescriptor classDescriptor) {
    this.classDescriptor = classDescriptor;
  }

  @Override
  public final Boolean invoke(MemberDescriptor memberDescriptor) {
    // Both conditions must hold. ALWAYS_SUITABLE_RECEIVER skips the receiver check, and a null
    // result from findInvisibleMember means nothing along the member's containment chain is hidden
    // from classDescriptor.
    if (!DescriptorVisibilities.isPrivate(memberDescriptor.getVisibility())
        && DescriptorVisibilities.findInvisibleMember(
                DescriptorVisibilities.ALWAYS_SUITABLE_RECEIVER, memberDescriptor, classDescriptor,
                false)
            == null) {
      return true;
    }
    return false;
  }
}
