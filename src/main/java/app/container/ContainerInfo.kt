package app.container

/**
 * A sparse-image request for one container from the containers screen: FullInfo moves a
 * directory rootfs into a new image (migrate), SparseInfo resizes the image it already has.
 */
sealed class ContainerInfo {
    class FullInfo(val container: app.telvolin.ContainerInfo) : ContainerInfo()

    class SparseInfo(val container: app.telvolin.ContainerInfo) : ContainerInfo()
}

/** What SelectItemAction stores for mode 1: the migrate request. */
typealias OpenItemRequest = ContainerInfo.FullInfo

/** What SelectItemAction stores for other modes: the resize request. */
typealias ConfirmItemRequest = ContainerInfo.SparseInfo
