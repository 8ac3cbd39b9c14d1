/*
 * Adapts a two-argument DescriptorCallback into a Kotlin Function1. It fixes one descriptor as the
 * first argument and passes in each member that the function receives as the second.
 */
package descriptors.util;

import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function1<MemberDescriptor, Unit> {

  public final DescriptorCallback callback;
  public final MemberDescriptor descriptor;

  public CallbackInvoker(DescriptorCallback callback, MemberDescriptor descriptor) {
    this.callback = callback;
    this.descriptor = descriptor;
  }

  @Override
  public final Unit invoke(MemberDescriptor memberDescriptor) {
    // The fixed descriptor always goes first and the invoked member second; Unit.INSTANCE
    // satisfies Function1's return type.
    callback.accept(descriptor, memberDescriptor);
    return Unit.INSTANCE;
  }
}
