/*
 * Wraps containerd's gRPC API as blocking unary calls over a Unix socket, with one public method
 * per remote method and the request's type choosing among the overloads. Construction builds a
 * single channel whose interceptor attaches the namespace header to every call, so all calls from
 * one instance act inside that namespace. Each method hands a service/method path to call, which
 * builds a descriptor with the pass-through Bytes marshaller, encodes the request with its
 * Message, blocks for the reply and decodes it. The case classes below mirror protobuf messages by
 * their @field numbers, and every field has a default.
 */
package lanronia

import anticipation.*
import gossamer.*
import locomotion.*
import io.grpc.*
import io.grpc.stub.*

case class Containerd(socket: Text = t"/run/containerd/containerd.sock", namespace: Text = t"default"):
  /**
   * The namespace header is filled in once here, so changing namespace means building a new
   * Containerd.
   */
  private val headers = Metadata()
  headers.put(Metadata.Key.of("containerd-namespace", Metadata.ASCII_STRING_MARSHALLER), namespace)
  private val channel = Grpc.newChannelBuilder(t"unix://$socket", InsecureChannelCredentials.create())
    .intercept(MetadataUtils.newAttachHeadersInterceptor(headers)).build()

  /**
   * The text before the first slash is lowercased to name the service package: "Namespaces/Create"
   * becomes "containerd.services.namespaces.v1.Namespaces/Create"; a path with no slash would use
   * the whole text for both parts.
   */
  private def call[Q, R](path: Text, request: Q)(using q: Message[Q], r: Message[R]): R =
    val method = MethodDescriptor.newBuilder(Bytes, Bytes).setType(MethodDescriptor.MethodType.UNARY)
      .setFullMethodName(t"containerd.services.${path.takeWhile(_ != '/').toLowerCase}.v1.$path").build()
    // R is fixed by each caller's declared return type, which picks the decoder; a non-OK gRPC
    // status surfaces as a StatusRuntimeException from blockingUnaryCall rather than as a value.
    r.decode(ClientCalls.blockingUnaryCall(channel, method, CallOptions.DEFAULT, q.encode(request)))

  def version(): VersionResponse = call(t"Version/Version", Empty())
  /**
   * Create, get, list and delete are overloaded across services, so the argument's class alone
   * decides which remote method runs.
   */
  def create(request: CreateNamespaceRequest): CreateNamespaceResponse = call(t"Namespaces/Create", request)
  def list(request: ListNamespacesRequest): ListNamespacesResponse = call(t"Namespaces/List", request)
  def delete(request: DeleteNamespaceRequest): Empty = call(t"Namespaces/Delete", request)
  def create(request: CreateContainerRequest): CreateContainerResponse = call(t"Containers/Create", request)
  def get(request: GetContainerRequest): GetContainerResponse = call(t"Containers/Get", request)
  def list(request: ListContainersRequest): ListContainersResponse = call(t"Containers/List", request)
  def delete(request: DeleteContainerRequest): Empty = call(t"Containers/Delete", request)
  def create(request: CreateTaskRequest): CreateTaskResponse = call(t"Tasks/Create", request)
  def start(request: StartRequest): StartResponse = call(t"Tasks/Start", request)
  def get(request: GetTaskRequest): GetTaskResponse = call(t"Tasks/Get", request)
  def list(request: ListTasksRequest): ListTasksResponse = call(t"Tasks/List", request)
  def kill(request: KillRequest): Empty = call(t"Tasks/Kill", request)
  /**
   * The name also matches java.lang.Object.wait, but the request argument keeps the two apart; the
   * reply's exit status is 137 after a kill with signal 9 in the tests.
   */
  def wait(request: WaitRequest): WaitResponse = call(t"Tasks/Wait", request)
  def delete(request: DeleteTaskRequest): DeleteTaskResponse = call(t"Tasks/Delete", request)
  def get(request: GetImageRequest): GetImageResponse = call(t"Images/Get", request)
  def list(request: ListImagesRequest): ListImagesResponse = call(t"Images/List", request)
  def delete(request: DeleteImageRequest): Empty = call(t"Images/Delete", request)

/**
 * Marshals nothing itself: encoding and decoding happen in call through Message, and parse reads
 * the whole reply into memory.
 */
object Bytes extends MethodDescriptor.Marshaller[Array[Byte]]:
  def stream(bytes: Array[Byte]) = java.io.ByteArrayInputStream(bytes)
  def parse(in: java.io.InputStream) = in.readAllBytes

case class Empty()
case class VersionResponse(@field(1) version: Text = t"", @field(2) revision: Text = t"")

case class Namespace(@field(1) name: Text = t"")
case class CreateNamespaceRequest(@field(1) namespace: Namespace = Namespace())
case class ListNamespacesRequest()
case class ListNamespacesResponse(@field(1) namespaces: List[Namespace] = Nil)
case class DeleteNamespaceRequest(@field(1) name: Text = t"")

/**
 * The value is carried as text; the tests put a JSON runtime spec in it.
 */
case class AnyMessage(@field(1) typeUrl: Text = t"", @field(2) value: Text = t"")
case class Runtime(@field(1) name: Text = t"")
/**
 * Numbers 1, 3, 4 and 5 leave wire field 2 unmodelled, so anything sent under it has no place in
 * this class.
 */
case class Container(@field(1) id: Text = t"", @field(3) image: Text = t"", @field(4) runtime: Runtime = Runtime(), @field(5) spec: AnyMessage = AnyMessage())
case class CreateContainerRequest(@field(1) container: Container = Container())
case class CreateContainerResponse(@field(1) container: Container = Container())
case class GetContainerRequest(@field(1) id: Text = t"")
case class GetContainerResponse(@field(1) container: Container = Container())
case class ListContainersRequest()
case class ListContainersResponse(@field(1) containers: List[Container] = Nil)
case class DeleteContainerRequest(@field(1) id: Text = t"")

/**
 * Case order fixes the ordinals (Unknown 0, Created 1, Running 2 through Pausing 5), so reordering
 * cases changes the numbers they map to.
 */
enum ProcessStatus:
  case Unknown, Created, Running, Stopped, Paused, Pausing

case class Mount(@field(1) `type`: Text = t"", @field(2) source: Text = t"", @field(4) options: List[Text] = Nil)
/**
 * Only wire fields 2, 3, 4 and 9 are modelled; a status absent from a reply leaves Unknown.
 */
case class Workload(@field(2) id: Text = t"", @field(3) pid: Int = 0, @field(4) status: ProcessStatus = ProcessStatus.Unknown, @field(9) exitStatus: Int = 0)
case class StartRequest(@field(1) containerId: Text = t"")
case class StartResponse(@field(1) pid: Int = 0)
case class GetTaskRequest(@field(1) containerId: Text = t"")
case class GetTaskResponse(@field(1) process: Workload = Workload())
case class ListTasksRequest()
case class ListTasksResponse(@field(1) tasks: List[Workload] = Nil)
case class KillRequest(@field(1) containerId: Text = t"", @field(3) signal: Int = 0)
case class WaitRequest(@field(1) containerId: Text = t"")
case class WaitResponse(@field(1) exitStatus: Int = 0)
case class DeleteTaskRequest(@field(1) containerId: Text = t"")
/**
 * Numbering starts at 2, so wire field 1 of the reply is not kept.
 */
case class DeleteTaskResponse(@field(2) pid: Int = 0, @field(3) exitStatus: Int = 0)

case class ContentDescriptor(@field(1) mediaType: Text = t"", @field(2) digest: Text = t"", @field(3) size: Long = 0L)
case class ImageRecord(@field(1) name: Text = t"", @field(3) target: ContentDescriptor = ContentDescriptor())
case class GetImageRequest(@field(1) name: Text = t"")
case class GetImageResponse(@field(1) image: ImageRecord = ImageRecord())
case class ListImagesRequest()
case class ListImagesResponse(@field(1) images: List[ImageRecord] = Nil)
case class DeleteImageRequest(@field(1) name: Text = t"")
