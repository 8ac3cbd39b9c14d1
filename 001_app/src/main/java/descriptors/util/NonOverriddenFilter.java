package descriptors.util;

import descriptors.ClassDescriptor;
import descriptors.DescriptorUtils;
import descriptors.MemberDescriptor;
import kotlin.jvm.functions.Function1;

public final class NonOverriddenFilter implements Function1<MemberDescriptor, Boolean> {

  public final ClassDescriptor classDescriptor;

  public NonOverriddenFilter(ClassDescriptor classDescriptor) {
    this.classDescriptor = classDescriptor;
  }

  @Override
  public final Boolean invoke(MemberDescriptor memberDescriptor) {
    // Keeps a member only if it is not private and no invisible member is found for it from
    // classDescriptor with the default receiver.
    if (!DescriptorUtils.isPrivate(memberDescriptor.getVisibility())
        && DescriptorUtils.findInvisibleMember(
                DescriptorUtils.DEFAULT_RECEIVER, memberDescriptor, classDescriptor)
            == null) {
      return true;
    }
    return false;
  }
}
