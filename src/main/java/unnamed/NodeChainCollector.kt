package unnamed

class NodeChainCollector(

    private val source: f21

) : suspend (d42) -> Unit {

    // Yields the g of the source's dp state, or of every dp node in its list up to the list head.
    override suspend fun invoke(collector: d42) {
        val node = source.E()
        if (node is dp) {
            collector.b(node.g )
        } else if (node is sy0) {
            // A null b() yields nothing.
            val last = node.b() ?: return
            var current = last.f() as a91
            // Starts after last and stops on returning to it, so last is never yielded.
            while (current != last) {
                if (current is dp) {
                    collector.b(current.g )
                }
                current = current.g()
            }
        }
    }
}
