package unnamed

/** The one dialog the painting screen shows at a time. */
enum class DialogState { None, Back, Clear, StoragePermissionRationale }
