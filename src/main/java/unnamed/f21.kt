package unnamed

/**
 * A job's children as its state: none (null), one child's node (dp), or, from the second child on,
 * an sy0 holding the circular node list.
 */
class f21 {
    private var state: Any? = null

    fun E(): Any? = state

    @Synchronized
    fun attachChild(child: Any?) {
        val node = dp(child)
        when (val current = state) {
            null -> state = node
            is dp -> state = sy0(a91().also { it.add(current); it.add(node) })
            is sy0 -> current.b()!!.add(node)
        }
    }

    suspend fun children(): List<Any?> = d42().also { NodeChainCollector(this)(it) }.items
}

/** Node of a circular list; a lone node links to itself. */
open class a91 {
    private var next: a91 = this

    fun f(): Any? = next

    fun g(): a91 = next

    /** Adds [node] at the end of the list this node heads. */
    fun add(node: a91) {
        var last = this
        while (last.next !== this) last = last.next
        node.next = this
        last.next = node
    }
}

/** A child's node. */
class dp(@JvmField val g: Any?) : a91()

/** State with a node list, headed by b(). */
class sy0(private val list: a91?) {
    fun b(): a91? = list
}

/** Gathers what is yielded to it. */
class d42 {
    val items = ArrayList<Any?>()

    suspend fun b(value: Any?) {
        items.add(value)
    }
}
