package app.crypto

import java.util.LinkedList

/**
 * A list that keeps at most [maxSize] entries: adding past it drops the oldest.
 */
class BoundedList(private val maxSize: Int) : LinkedList<String>() {
    @Synchronized
    override fun add(element: String): Boolean {
        if (maxSize <= 0) return false
        while (size >= maxSize) removeFirst()
        return super.add(element)
    }
}
