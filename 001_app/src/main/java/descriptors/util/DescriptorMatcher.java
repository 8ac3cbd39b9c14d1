/*
 * A Kotlin Function1 predicate that accepts a member only when its containing declaration is the
 * exact descriptor given at construction.
 */
package descriptors.util;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;
import kotlin.jvm.functions.Function1;

public final class DescriptorMatcher implements Function1<MemberDescriptor, Boolean> {

  public final DeclarationDescriptor descriptor;

  public DescriptorMatcher(DeclarationDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  @Override
  public final Boolean invoke(
      MemberDescriptor memberDescriptor) {
    // Compares by reference: an equal but different descriptor object does not match.
    return memberDescriptor.getContainingDeclaration() == descriptor;
  }
}
