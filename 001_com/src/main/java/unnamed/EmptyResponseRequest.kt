package unnamed

class EmptyResponseRequest : BaseRequest<EmptyResponse>(false)
