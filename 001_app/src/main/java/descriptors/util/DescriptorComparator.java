/*
 * Orders Kotlin declaration descriptors by kind, then by name. rank maps enum entries to 8,
 * constructors to 7, member and extension properties to 6 and 5, member and extension functions to
 * 4 and 3, classes to 2, type aliases to 1 and anything else to 0. compare subtracts the ranks so
 * that higher ranks come first, makes enum entries tie with each other, and otherwise falls back
 * to Name order. The comparator holds no state, so the shared INSTANCE can be reused.
 */
package descriptors.util;

import java.util.Comparator;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

public final class DescriptorComparator implements Comparator<DeclarationDescriptor> {

  public static final DescriptorComparator INSTANCE = new DescriptorComparator();

  // Higher ranks sort first.
  public static int rank(DeclarationDescriptor declarationDescriptor) {

    if (DescriptorUtils.isEnumEntry(declarationDescriptor)) {
      return 8;
    } else if (declarationDescriptor instanceof ConstructorDescriptor) {
      return 7;
    } else if (declarationDescriptor instanceof PropertyDescriptor) {
      // An extension receiver moves a property down one rank, so member properties come before
      // extension properties; functions follow the same rule.
      if (((PropertyDescriptor) declarationDescriptor).getExtensionReceiverParameter() == null) {
        return 6;
      }
      return 5;
    } else if (declarationDescriptor instanceof FunctionDescriptor) {
      if (((FunctionDescriptor) declarationDescriptor).getExtensionReceiverParameter() == null) {
        return 4;
      }
      return 3;
    } else if (declarationDescriptor instanceof ClassDescriptor) {
      return 2;
    } else if (declarationDescriptor instanceof TypeAliasDescriptor) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public final int compare(DeclarationDescriptor d1, DeclarationDescriptor d2) {
    // Example: an enum entry against a constructor gives 7 - 8 = -1, so the enum entry sorts
    // first. Ranks stay within 0 to 8, so the subtraction cannot overflow.
    int result = rank(d2) - rank(d1);
    if (result != 0) {
      return result;
    }
    // Two enum entries compare equal, so a stable sort keeps their input order.
    if (DescriptorUtils.isEnumEntry(d1) && DescriptorUtils.isEnumEntry(d2)) {
      return 0;
    }

    Name name1 = d1.getName();
    Name name2 = d2.getName();
    // Within one rank, the names decide the order.
    result = name1.compareTo(name2);
    if (result != 0) {
      return result;
    }
    return 0;
  }
}
