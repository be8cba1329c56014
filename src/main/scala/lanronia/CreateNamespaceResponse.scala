/*
 * Response message carrying one namespace, tagged as field number 1.
 */
package lanronia

import gossamer.*
import locomotion.*

case class CreateNamespaceResponse(
  @field(1) namespace: Namespace = Namespace(t""))
