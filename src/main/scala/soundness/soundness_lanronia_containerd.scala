/*
 * Re-exports lanronia's types and their companion objects into the soundness package, so code that
 * imports soundness can name them without also importing lanronia. Each name is a pair: a
 * parameterless def that returns lanronia's companion object, and a type alias of the same name.
 * Scala keeps terms and types in separate namespaces, so the two halves of a pair do not clash.
 * There is no logic or state here, and every reference goes straight through to lanronia.
 */
package soundness

/**
 * Each name is exported twice because a type alias brings only the type, not its companion object.
 * The `final def` gives access to the companion, so `soundness.AnyMessage(...)` and its members
 * resolve without importing lanronia. Add new entries as the same def/type pair. Either half
 * can be dropped only if `lanronia` lacks that side, e.g. a type with no companion object.
 */
final def AnyMessage = lanronia.AnyMessage
/**
 * A type alias is transparent, so soundness.AnyMessage and lanronia.AnyMessage are one and the
 * same type. Values can therefore pass between code that uses either name without any conversion,
 * and implicit or given instances defined for the lanronia type apply unchanged.
 */
type AnyMessage = lanronia.AnyMessage

/**
 * Because these are top-level definitions, the order of pairs within the file does not matter to
 * callers. Reading one of these defs again does not create a new object each time, since a Scala
 * object is initialised once on first access and then reused.
 */
final def Containerd = lanronia.Containerd
type Containerd = lanronia.Containerd

final def Container = lanronia.Container
type Container = lanronia.Container

final def ContentDescriptor = lanronia.ContentDescriptor
type ContentDescriptor = lanronia.ContentDescriptor

final def CreateContainerRequest = lanronia.CreateContainerRequest
type CreateContainerRequest = lanronia.CreateContainerRequest

final def CreateContainerResponse = lanronia.CreateContainerResponse
type CreateContainerResponse = lanronia.CreateContainerResponse

final def CreateNamespaceRequest = lanronia.CreateNamespaceRequest
type CreateNamespaceRequest = lanronia.CreateNamespaceRequest

final def CreateNamespaceResponse = lanronia.CreateNamespaceResponse
type CreateNamespaceResponse = lanronia.CreateNamespaceResponse

final def CreateTaskRequest = lanronia.CreateTaskRequest
type CreateTaskRequest = lanronia.CreateTaskRequest

final def CreateTaskResponse = lanronia.CreateTaskResponse
type CreateTaskResponse = lanronia.CreateTaskResponse

final def DeleteContainerRequest = lanronia.DeleteContainerRequest
type DeleteContainerRequest = lanronia.DeleteContainerRequest

final def DeleteImageRequest = lanronia.DeleteImageRequest
type DeleteImageRequest = lanronia.DeleteImageRequest

final def DeleteNamespaceRequest = lanronia.DeleteNamespaceRequest
type DeleteNamespaceRequest = lanronia.DeleteNamespaceRequest

final def DeleteTaskRequest = lanronia.DeleteTaskRequest
type DeleteTaskRequest = lanronia.DeleteTaskRequest

final def DeleteTaskResponse = lanronia.DeleteTaskResponse
type DeleteTaskResponse = lanronia.DeleteTaskResponse

/**
 * The term Empty and the type Empty are independent. Dropping one half breaks only the uses that
 * go through that namespace, such as construction calls or type annotations.
 */
final def Empty = lanronia.Empty
type Empty = lanronia.Empty

final def GetContainerRequest = lanronia.GetContainerRequest
type GetContainerRequest = lanronia.GetContainerRequest

final def GetContainerResponse = lanronia.GetContainerResponse
type GetContainerResponse = lanronia.GetContainerResponse

final def GetImageRequest = lanronia.GetImageRequest
type GetImageRequest = lanronia.GetImageRequest

final def GetImageResponse = lanronia.GetImageResponse
type GetImageResponse = lanronia.GetImageResponse

final def GetTaskRequest = lanronia.GetTaskRequest
type GetTaskRequest = lanronia.GetTaskRequest

final def GetTaskResponse = lanronia.GetTaskResponse
type GetTaskResponse = lanronia.GetTaskResponse

final def ImageRecord = lanronia.ImageRecord
type ImageRecord = lanronia.ImageRecord

final def KillRequest = lanronia.KillRequest
type KillRequest = lanronia.KillRequest

final def ListContainersRequest = lanronia.ListContainersRequest
type ListContainersRequest = lanronia.ListContainersRequest

final def ListContainersResponse = lanronia.ListContainersResponse
type ListContainersResponse = lanronia.ListContainersResponse

final def ListImagesRequest = lanronia.ListImagesRequest
type ListImagesRequest = lanronia.ListImagesRequest

final def ListImagesResponse = lanronia.ListImagesResponse
type ListImagesResponse = lanronia.ListImagesResponse

final def ListNamespacesRequest = lanronia.ListNamespacesRequest
type ListNamespacesRequest = lanronia.ListNamespacesRequest

final def ListNamespacesResponse = lanronia.ListNamespacesResponse
type ListNamespacesResponse = lanronia.ListNamespacesResponse

final def ListTasksRequest = lanronia.ListTasksRequest
type ListTasksRequest = lanronia.ListTasksRequest

final def ListTasksResponse = lanronia.ListTasksResponse
type ListTasksResponse = lanronia.ListTasksResponse

final def Mount = lanronia.Mount
type Mount = lanronia.Mount

final def Namespace = lanronia.Namespace
type Namespace = lanronia.Namespace

final def Workload = lanronia.Workload
type Workload = lanronia.Workload

final def ProcessStatus = lanronia.ProcessStatus
type ProcessStatus = lanronia.ProcessStatus

/**
 * Under a wildcard import of soundness, a bare Runtime resolves to this alias instead of
 * java.lang.Runtime, because an explicit import takes precedence over the root import of
 * java.lang. Code that needs the JDK class must write its full name.
 */
final def Runtime = lanronia.Runtime
type Runtime = lanronia.Runtime

final def StartRequest = lanronia.StartRequest
type StartRequest = lanronia.StartRequest

final def StartResponse = lanronia.StartResponse
type StartResponse = lanronia.StartResponse

final def VersionResponse = lanronia.VersionResponse
type VersionResponse = lanronia.VersionResponse

final def WaitRequest = lanronia.WaitRequest
type WaitRequest = lanronia.WaitRequest

/**
 * The last pair follows the same pattern; entries added after it need both lines to be reachable
 * as both a term and a type.
 */
final def WaitResponse = lanronia.WaitResponse
type WaitResponse = lanronia.WaitResponse
