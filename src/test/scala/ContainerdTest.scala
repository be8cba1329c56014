import org.junit.Test
import soundness.*

class ContainerdTest:
  @Test def version(): Unit =
    val version = Containerd().version()
    assert(version.revision.startsWith(s"${version.version}-"))
