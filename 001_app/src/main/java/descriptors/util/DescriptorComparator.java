package descriptors.util;

import java.util.Comparator;

import descriptors.ClassDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.PropertyDescriptor;
import descriptors.ScriptDescriptor;
import names.Name;

/**
 * Sorts declarations by rank, highest first, then by name identifier. It holds no state, so the
 * shared INSTANCE serves every caller.
 */
public final class DescriptorComparator implements Comparator<DeclarationDescriptor> {

  public static final DescriptorComparator INSTANCE = new DescriptorComparator();

  // Higher ranks sort first.
  public static int rank(DeclarationDescriptor declarationDescriptor) {

    if (ImageAdapter.isUnordered(declarationDescriptor)) {
      return 8;
    } else if (declarationDescriptor instanceof ScriptDescriptor) {
      return 7;
    } else if (declarationDescriptor instanceof PropertyDescriptor) {
      if (((PropertyDescriptor) declarationDescriptor).getReceiverParameter() == null) {
        return 6;
      }
      return 5;
    } else if (declarationDescriptor instanceof FunctionDescriptor) {
      if (((FunctionDescriptor) declarationDescriptor).getReceiverParameter() == null) {
        return 4;
      }
      return 3;
    } else if (declarationDescriptor instanceof ClassDescriptor) {
      return 2;
    } else if (declarationDescriptor instanceof ModuleDescriptor) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public final int compare(DeclarationDescriptor d1, DeclarationDescriptor d2) {
    // Ranks stay within 0 to 8, so the subtraction cannot overflow. Example: property 6 against
    // class 2 gives 2 - 6 = -4, so the property sorts first.
    int result = rank(d2) - rank(d1);
    if (result != 0) {
      return result;
    }
    // Two unordered descriptors compare equal, so a stable sort keeps their input order.
    if (ImageAdapter.isUnordered(d1) && ImageAdapter.isUnordered(d2)) {
      return 0;
    }

    Name name1 = d1.getName();
    Name name2 = d2.getName();
    // Within one rank, the identifier strings decide the order.
    result = name1.identifier.compareTo(name2.identifier);
    if (result != 0) {
      return result;
    }
    return 0;
  }
}
