package lanronia

import anticipation.*
import gossamer.*
import proscenium.*
import locomotion.*

/**
 * Field numbers skip 2 and 8; keep existing numbers unchanged.
 */
case class CreateTaskRequest(
    @field(1) containerId: Text = t"",
    @field(3) rootfs: List[Mount] = Nil,
    @field(4) stdin: Text = t"",
    @field(5) stdout: Text = t"",
    @field(6) stderr: Text = t"",
    @field(7) terminal: Boolean = false,
    @field(9) options: AnyMessage = AnyMessage())
derives CanEqual
