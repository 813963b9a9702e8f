/*
 * Stores up to maxSize released instances in an array used as a stack, so acquire hands back the
 * most recently released one first.
 */
package pool

// Fixed-size pool; every kind other than 0 also refuses an instance that is already pooled.
class ObjectPool(maxSize: Int, val kind: Int) {

    var size: Int = 0
    val pool: Array<Any?>

    init {
        // A zero or negative capacity throws at construction, so the array always has at least one
        // slot.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxSize)
    }

    fun acquire(): Any? {

        when (kind) {

            0 -> if (size > 0) {

                size--

                val obj = pool[size]
                // The slot is cleared so that the pool keeps no reference to an object it has
                // handed out.
                pool[size] = null
                return obj
            }

            else -> if (size > 0) {

                size--

                val obj = pool[size]
                pool[size] = null
                return obj
            }
        }

        return null
    }

    fun release(instance: Any?): Boolean {
        when (kind) {
            0 -> {

                if (size < pool.size) {

                    pool[size] = instance

                    size++

                    return true
                } else {
                    return false
                }
            }

            else -> {

                for (i in 0..size - 1) {

                    // The check compares identity, so a distinct but equal object is accepted. A
                    // repeated instance throws IllegalStateException, and when size is 0 the range
                    // 0..-1 is empty.
                    check(pool[i] !== instance) { "Already in the pool!" }
                }

                // When the pool is full, release returns false and the instance is not stored.
                if (size < pool.size) {

                    pool[size] = instance

                    size++

                    return true
                } else {
                    return false
                }
            }
        }
    }
}
