/*
 * Integration tests that talk to a live containerd daemon on the default socket and check a
 * create–read–delete round trip for each service. JUnit builds a new class instance for every test
 * method, so each test gets its own client and a namespace named from System.nanoTime that earlier
 * runs have not touched. Importing the client's members lets the overloaded methods be called
 * bare.
 */
import java.nio.file.*
import org.junit.Test
import soundness.*

class ContainerdTest:
  val containerd = Containerd(namespace = s"test${System.nanoTime}")
  import containerd.*
  /**
   * The container's id "sh" is the key that the later get, task and delete calls use; its spec
   * loops forever under /bin/sh with a rootfs-relative root.
   */
  val container = Container("sh", "image", Runtime("io.containerd.runc.v2"), AnyMessage("types.containerd.io/opencontainers/runtime-spec/1/Spec",
    """{"process":{"args":["/bin/sh","-c","while :; do :; done"],"cwd":"/"},"root":{"path":"rootfs"},
    "mounts":[{"destination":"/proc","type":"proc"}],"linux":{"namespaces":[{"type":"mount"}]}}"""))

  @Test def version(): Unit =
    val version = Containerd().version()
    // Only the client's default namespace is used here.
    assert(version.revision.startsWith(s"${version.version}-"))

  @Test def namespaces(): Unit =
    // A def, so each use lists again and sees the state after the preceding create or delete.
    def names = list(ListNamespacesRequest()).namespaces.map(_.name)
    create(CreateNamespaceRequest(Namespace(namespace)))
    assert(names.contains(namespace))
    delete(DeleteNamespaceRequest(namespace))
    assert(!names.contains(namespace))

  @Test def containers(): Unit =
    create(CreateContainerRequest(container))
    // Whole-value equality holds only if every modelled field survives the round trip.
    assert(get(GetContainerRequest("sh")).container == container)
    delete(DeleteContainerRequest("sh"))
    // Empty because the namespace was fresh when the test began.
    assert(list(ListContainersRequest()).containers.isEmpty)

  @Test def tasks(): Unit =
    val root = Files.createTempDirectory("rootfs")
    // Busybox copied in as bin/sh gives the spec's /bin/sh; the directory is bind-mounted as the
    // task's rootfs.
    Files.copy(Paths.get("/bin/busybox"), Files.createDirectory(root.resolve("bin")).resolve("sh"))
    create(CreateContainerRequest(container))
    create(CreateTaskRequest("sh", List(Mount("bind", root.toString, List("rbind"))), options = AnyMessage("containerd.runc.v1.Options")))
    start(StartRequest("sh"))
    assert(get(GetTaskRequest("sh")).process.status == ProcessStatus.Running)
    kill(KillRequest("sh", 9))
    // 137 is 128 plus signal 9, the shell's status when it is killed.
    assert(containerd.wait(WaitRequest("sh")).exitStatus == 137)
    delete(DeleteTaskRequest("sh"))

  @Test def images(): Unit =
    // The ctr exit code is not checked; the assertions assume the archive holds images "a" and
    // "b".
    ProcessBuilder("ctr", "-n", namespace, "images", "import", "--all-platforms", "src/test/resources/images.tar").start.waitFor
    delete(DeleteImageRequest("a"))
    assert(list(ListImagesRequest()).images.map(_.name) == List("b"))
    assert(get(GetImageRequest("b")).image.target.digest.startsWith("sha256:ed1edbfb"))
