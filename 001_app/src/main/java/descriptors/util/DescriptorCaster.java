/*
 * Identity Function1 over member descriptors that returns whatever it is given, null included.
 */
package descriptors.util;

import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;
import kotlin.jvm.functions.Function1;

public final class DescriptorCaster implements Function1<MemberDescriptor, MemberDescriptor> {

  @Override
  public final MemberDescriptor invoke(
      MemberDescriptor memberDescriptor) {
    return memberDescriptor;
  }
}
