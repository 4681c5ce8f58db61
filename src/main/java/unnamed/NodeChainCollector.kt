package unnamed

class NodeChainCollector(

    private val source: JobChildren

) : suspend (ItemCollector) -> Unit {

    // Yields the child of the source's ChildNode state, or of every ChildNode in its list up to the list head.
    override suspend fun invoke(collector: ItemCollector) {
        val node = source.currentState()
        if (node is ChildNode) {
            collector.emit(node.child )
        } else if (node is NodeList) {
            // A null head() yields nothing.
            val last = node.head() ?: return
            var current = last.next() as ListNode
            // Starts after last and stops on returning to it, so last is never yielded.
            while (current != last) {
                if (current is ChildNode) {
                    collector.emit(current.child )
                }
                current = current.nextNode()
            }
        }
    }
}
