package util;

public final class ObjectHashSet<T> {
  // Spreads the hash code bits with the golden ratio multiplier.
  private static int mix(int x) {
    final int h = x * -1640531527;
    return h ^ (h >>> 16);
  }

  // Removes the entry at the given slot and moves later entries of the probe chain back.
  public final void shiftKeys(int last, final int mask, final Object[] k) {
    // Assumes slot last holds an entry that is being removed.
    size--;
    for (; ; ) {
      int pos = (last + 1) & mask;
      Object key;
      for (; ; pos = (pos + 1) & mask) {
        key = k[pos];
        if (key == null) {
          k[last] = null;
          return;
        }
        final int slot = mix(key.hashCode()) & mask;
        // Keep the entry at pos only if its home slot lies cyclically in (last, pos]; otherwise it
        // moves into the hole at last. The two branches cover whether the run wraps past the end
        // of the table.
        if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
          break;
        }
      }
      k[last] = key;
      last = pos;
    }
  }

  /**
   * The table. The maximum load factor is 3/4.
   */
  public int size;
  public int threshold;
  public int mask;
  public T[] table;

  public final void add(final T x) {

    final Object[] k = this.table;
    // mask must be table.length - 1 with a power-of-two length. The probe loops end only because a
    // null slot always exists.
    int i = mix(x.hashCode()) & mask;
    T curr;
    // The starting point.

    if ((curr = (T) k[i]) != null) {
      // There's always an unused entry.
      if (curr.equals(x)) {
        return;
      }
      while (true) {
        // There's always an unused entry.
        i = (i + 1) & mask;
        if ((curr = (T) k[i]) == null) {
          break;
        } else if (curr.equals(x)) {
          return;
        }
      }
    }
    k[i] = (T) x;
    if (++size >= threshold) {
      final Object[] oldTable = table;
      int oldCapacity = oldTable.length, newCapacity = oldCapacity << 1;
      int newMask = newCapacity - 1;
      final T[] newTable = (T[]) new Object[newCapacity];
      // Moves exactly size entries: j starts at size + 1 and is decremented before each test. The
      // old table is scanned downward from its end, so each entry is read once.
      for (int j = size + 1; --j != 0; ) {
        while (true) {
          if ((curr = (T) oldTable[--oldCapacity]) != null) {
            break;
          }
        }
        i = mix(curr.hashCode()) & newMask;
        // The starting point.
        if (newTable[i] != null) {
          while (true) {
            // There's always an unused entry.
            i = (i + 1) & newMask;
            if (newTable[i] == null) {
              break;
            }
          }
        }
        newTable[i] = (T) oldTable[oldCapacity];
      }
      mask = newMask;
      // For example, capacity 16 becomes 32 and the threshold becomes 24, so at least a quarter of
      // the slots stay null.
      threshold = (int) (newCapacity * 0.75f);
      this.table = newTable;
    }
  }
}
