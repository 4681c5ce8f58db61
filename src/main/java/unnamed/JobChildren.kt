package unnamed

/**
 * A job's children as its state: none (null), one child's node (ChildNode), or, from the second
 * child on, a NodeList holding the circular node list.
 */
class JobChildren {
    private var state: Any? = null

    fun currentState(): Any? = state

    @Synchronized
    fun attachChild(child: Any?) {
        val node = ChildNode(child)
        when (val current = state) {
            null -> state = node
            is ChildNode -> state = NodeList(ListNode().also { it.add(current); it.add(node) })
            is NodeList -> current.head()!!.add(node)
        }
    }

    suspend fun children(): List<Any?> = ItemCollector().also { NodeChainCollector(this)(it) }.items
}

/** Node of a circular list; a lone node links to itself. */
open class ListNode {
    private var link: ListNode = this

    fun next(): Any? = link

    fun nextNode(): ListNode = link

    /** Adds [node] at the end of the list this node heads. */
    fun add(node: ListNode) {
        var last = this
        while (last.link !== this) last = last.link
        node.link = this
        last.link = node
    }
}

/** A child's node. */
class ChildNode(@JvmField val child: Any?) : ListNode()

/** State with a node list, headed by head(). */
class NodeList(private val list: ListNode?) {
    fun head(): ListNode? = list
}

/** Gathers what is emitted to it. */
class ItemCollector {
    val items = ArrayList<Any?>()

    suspend fun emit(value: Any?) {
        items.add(value)
    }
}
