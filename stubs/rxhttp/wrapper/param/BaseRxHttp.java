/*
 * Stand-in for RxHttp (com.github.liujingxing.rxhttp), which no registry serves: a request that turns
 * its response into an RxJava Observable.
 */
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;

public abstract class BaseRxHttp {

    public abstract <T> Observable<T> asClass(Class<T> type);
}
