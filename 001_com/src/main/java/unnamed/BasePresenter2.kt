package unnamed

interface BasePresenter2 {
     fun startLoad()
     fun reLoad()
}
