package unnamed

/** The name the customer-service option list uses for [CornerTransform]. */
typealias RoundedCornerTransform = CornerTransform
