package unnamed

/**
 * 需要延迟函数执行的服务实现此接口。
 */
interface AsyncProvider {
    /**
     * 返回用于判断异步状态的函数
     */
    val isAsync: () -> Boolean
}
