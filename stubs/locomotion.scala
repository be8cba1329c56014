// Stand-in for locomotion: @field(n), and Protocol Buffers by those numbers.
package locomotion

import com.google.protobuf.{CodedInputStream as In, CodedOutputStream as Out}
import scala.deriving.Mirror
import scala.quoted.*

class field(val n: Int) extends annotation.StaticAnnotation

class Codec[T](val write: (Out, Int, T) => Unit, val read: (In, T) => T)

class Message[T](val encode: T => Array[Byte], val decode: Array[Byte] => T)
    extends Codec[T]((out, n, v) => out.writeByteArray(n, encode(v)), (in, _) => decode(in.readByteArray))

object Codec:
  given Codec[anticipation.Text] = Codec(_.writeString(_, _), (in, _) => in.readString)
  given Codec[Int] = Codec(_.writeUInt32(_, _), (in, _) => in.readUInt32)
  given Codec[Long] = Codec(_.writeInt64(_, _), (in, _) => in.readInt64)
  given Codec[Boolean] = Codec(_.writeBool(_, _), (in, _) => in.readBool)
  given [T](using c: Codec[T]): Codec[List[T]] = Codec((out, n, v) => v.foreach(c.write(out, n, _)), (in, old) => old :+ c.read(in, null.asInstanceOf[T]))

  given [T <: reflect.Enum](using m: Mirror.SumOf[T]): Codec[T] = Codec((out, n, v) => out.writeEnum(n, v.ordinal),
    (in, _) => m.getClass.getMethod("fromOrdinal", classOf[Int]).invoke(m, in.readEnum).asInstanceOf[T])

  inline given [T <: Product](using m: Mirror.ProductOf[T]): Message[T] =
    val fields = numbers[T]
    val codecs = compiletime.summonAll[Tuple.Map[m.MirroredElemTypes, Codec]].toList.asInstanceOf[List[Codec[Any]]]
    val defaults = fields.indices.map(i => m.getClass.getMethod(s"$$lessinit$$greater$$default$$${i + 1}").invoke(m))
    Message(
      v =>
        val bytes = java.io.ByteArrayOutputStream()
        val out = Out.newInstance(bytes)
        for i <- fields.indices if v.productElement(i) != defaults(i) do codecs(i).write(out, fields(i), v.productElement(i))
        out.flush()
        bytes.toByteArray,
      bytes =>
        val in = In.newInstance(bytes)
        val values = defaults.toArray[Any]
        while !in.isAtEnd do
          val tag = in.readTag
          val i = fields.indexOf(tag >>> 3)
          if i < 0 then in.skipField(tag) else values(i) = codecs(i).read(in, values(i))
        m.fromProduct(Tuple.fromArray(values)))

inline def numbers[T]: List[Int] = ${numbersOf[T]}

def numbersOf[T: Type](using Quotes): Expr[List[Int]] =
  import quotes.reflect.*
  val symbol = TypeRepr.of[field].typeSymbol
  Expr.ofList(TypeRepr.of[T].typeSymbol.primaryConstructor.paramSymss.flatten.map(p => '{${p.getAnnotation(symbol).get.asExprOf[field]}.n}))
