package unnamed

/**
 * Posted on the EventBus by the customer-service chat when it goes on with a logged-in user.
 */
class ChatLoginSuccessEvent
