/*
 * Null-tolerant helpers that walk a collection in iteration order, passing each element with a
 * running zero-based index to a callback, either for every element or until the first match.
 */
package com.evverio.component.utils;

import java.util.Collection;

public class ArrayUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A null or empty collection returns before the callback is ever called.
     */
    public static <E> void foreach(Collection<E> collection, CollectionEachImpl<E> collectionEachImpl) {
        if (isEmpty(collection)) {
            return;
        }
        int index = 0;
        for (E e : collection) {
            collectionEachImpl.each(e, index);
            index++;
        }
    }

    /**
     * Returns the index of the first element the callback accepts, so a match on the third element
     * gives 2; a null or empty collection, or no match, gives -1.
     */
    public static <E> int find(Collection<E> collection, CollectionFindImpl<E> collectionFindImpl) {
        if (isEmpty(collection)) {
            return -1;
        }
        int index = 0;
        for (E e : collection) {
            if (collectionFindImpl.find(e, index)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public interface CollectionEachImpl<E> {
        void each(E e, int index);
    }

    public interface CollectionFindImpl<E> {
        boolean find(E e, int index);
    }
}
