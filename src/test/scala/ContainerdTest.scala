import org.junit.Test
import soundness.*

class ContainerdTest:
  val containerd = Containerd(namespace = s"test${System.nanoTime}")
  import containerd.*
  val container = Container("sh", "image", Runtime("io.containerd.runc.v2"), AnyMessage("types.containerd.io/opencontainers/runtime-spec/1/Spec",
    """{"process":{"args":["/bin/sh","-c","while :; do :; done"],"cwd":"/"},"root":{"path":"rootfs"},
    "mounts":[{"destination":"/proc","type":"proc"}],"linux":{"namespaces":[{"type":"mount"}]}}"""))

  @Test def version(): Unit =
    val version = Containerd().version()
    assert(version.revision.startsWith(s"${version.version}-"))

  @Test def namespaces(): Unit =
    def names = list(ListNamespacesRequest()).namespaces.map(_.name)
    create(CreateNamespaceRequest(Namespace(namespace)))
    assert(names.contains(namespace))
    delete(DeleteNamespaceRequest(namespace))
    assert(!names.contains(namespace))

  @Test def containers(): Unit =
    create(CreateContainerRequest(container))
    assert(get(GetContainerRequest("sh")).container == container)
    delete(DeleteContainerRequest("sh"))
    assert(list(ListContainersRequest()).containers.isEmpty)
