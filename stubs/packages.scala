// Stand-ins for anticipation, gossamer and proscenium.
package anticipation:
  type Text = String

package gossamer:
  extension (context: StringContext) def t(args: Any*): anticipation.Text = context.s(args*)

package proscenium {}
