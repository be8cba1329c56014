import org.junit.Test
import soundness.*

class ContainerdTest:
  val containerd = Containerd(namespace = s"test${System.nanoTime}")
  import containerd.*

  @Test def version(): Unit =
    val version = Containerd().version()
    assert(version.revision.startsWith(s"${version.version}-"))

  @Test def namespaces(): Unit =
    def names = list(ListNamespacesRequest()).namespaces.map(_.name)
    create(CreateNamespaceRequest(Namespace(namespace)))
    assert(names.contains(namespace))
    delete(DeleteNamespaceRequest(namespace))
    assert(!names.contains(namespace))
