package event

/** Posted on FlowBus ("event_artwork_success") when the art service has made an artwork. */
data class ArtworkSuccess(val id: Long, val regenerateType: Int)
