package app.sticker.download

/**
 * The type a downloaded file opens as, by its extension; UNDEFINED has neither.
 */
enum class MimeType(val extension: String?, val mimeType: String?) {
    JPG("jpg", "image/jpeg"),
    JPEG("jpeg", "image/jpeg"),
    PNG("png", "image/png"),
    GIF("gif", "image/gif"),
    MP3("mp3", "audio/mpeg"),
    MP4("mp4", "video/mp4"),
    PDF("pdf", "application/pdf"),
    TXT("txt", "text/plain"),
    ZIP("zip", "application/zip"),
    UNDEFINED(null, null),
}
