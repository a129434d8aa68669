package controller

import resource.ResourceType

/** The controller of a material page's resource type; none for a type it has no controller for. */
object DownloadControllerFactory {

    fun create(resourceType: Int): DownloadController? = when (resourceType) {
        ResourceType.LOCAL_MATERIAL, ResourceType.LOCAL_LECTURE, ResourceType.LOCAL_DOCUMENT ->
            LocalDownloadController()
        else -> null
    }
}
