/*
 * Finds the target classes a data class can be converted to, from a list of entries that each pair
 * a from class with a to class. The lookup is synchronized on the registry, so concurrent callers
 * get consistent scans of the list.
 */
package app.codec;

import java.util.ArrayList;

/** Registry of class pairs, used to find the registered target classes a data class can be converted to. */
public final class DataClassRegistry {

  public final ArrayList registeredEntries;

  /**
   * Variant 1 and every other value both start with the same empty list, so the argument does not
   * change behaviour.
   */
  public DataClassRegistry(int variant) {
    switch (variant) {
      case 1:
        registeredEntries = new ArrayList();
        return;
      default:
        registeredEntries = new ArrayList();
        return;
    }
  }

  public synchronized ArrayList findMatchingClasses(Class dataClass, Class resourceClass) {
    ArrayList matchingRegisteredClasses = new ArrayList();
    // A data class that already is a resourceClass gets only that class back, and no entries are
    // scanned; for example, String with CharSequence returns [CharSequence].
    if (resourceClass.isAssignableFrom(dataClass)) {
      matchingRegisteredClasses.add(resourceClass);
      return matchingRegisteredClasses;
    }

    for (Object entry : registeredEntries) {
      RegistryEntry registeredEntry = (RegistryEntry) entry;
      // An entry matches when it accepts the data class or one of its supertypes, and its output
      // can be used as resourceClass.
      boolean dataClassMatches =
          registeredEntry.fromClass.isAssignableFrom(dataClass)
              && resourceClass.isAssignableFrom(registeredEntry.toClass);
      // Several entries may share a toClass, so the contains check keeps each target once, in
      // first-seen order.
      if (dataClassMatches && !matchingRegisteredClasses.contains(registeredEntry.toClass)) {
        matchingRegisteredClasses.add(registeredEntry.toClass);
      }
    }

    return matchingRegisteredClasses;
  }

}
