/*
 * Response message pairing a container id (field 1) with a pid (field 2), which defaults to 0.
 */
package lanronia

import anticipation.*
import gossamer.*
import locomotion.*

case class CreateTaskResponse(
    @field(1) containerId: Text = t"",
    @field(2) pid: Int = 0)
derives CanEqual
