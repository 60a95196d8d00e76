/*
 * Runs pairs of tasks in two steps: for each pair pushed to a subject, the first Runnable runs on
 * an io thread, then the second, if present, runs on the Android main thread. Both subjects share
 * the pipeline built by subscribe. Both subscriptions start when the object is first accessed and
 * end when the application disposes its disposables.
 */
package app.sticker.download

import android.os.Handler
import android.os.Looper
import android.util.Pair
import app.AppDisposable
import com.kakao.mmoa.application.GlobalApplication
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

object DownloadEventHub : AppDisposable {
	val progressSubject = PublishSubject.create<Pair<Runnable, Runnable?>>()
	val completeSubject = PublishSubject.create<Pair<Runnable, Runnable?>>()
	var progressSubscription: Disposable? = null
	var completeSubscription: Disposable? = null
	
	init {
		Handler(Looper.getMainLooper())
		progressSubscription = subscribe(progressSubject)
		completeSubscription = subscribe(completeSubject)
		// Registering here lets the application's disposal reach dispose below.
		GlobalApplication.getInstance().disposables.add(this)
	}
	
	fun subscribe(subject: PublishSubject<Pair<Runnable, Runnable?>>): Disposable =
		subject
			.observeOn(Schedulers.io())
			.map(RunFirstMapper)
			.flatMap(PairToObservableMapper)
			.timeout(60, TimeUnit.SECONDS, Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(SecondRunnableConsumer, ErrorLogConsumer)
	
	override fun dispose() {
		progressSubscription?.dispose()
		completeSubscription?.dispose()
	}
	
	object RunFirstMapper: io.reactivex.functions.Function<Pair<Runnable, Runnable?>, Pair<Runnable, Runnable?>> {
		override fun apply(t: Pair<Runnable, Runnable?>): Pair<Runnable, Runnable?> {
			t.first.run()
			return t
		}
	}
	
	object PairToObservableMapper: io.reactivex.functions.Function<Pair<Runnable, Runnable?>, ObservableSource<out Pair<Runnable, Runnable?>>> {
		override fun apply(t: Pair<Runnable, Runnable?>): ObservableSource<out Pair<Runnable, Runnable?>> {
			// Wraps the pair unchanged, so this flatMap passes each item through as it is.
			return Observable.just(t)
		}
	}
	
	object SecondRunnableConsumer : Consumer<Pair<Runnable, Runnable?>> {
		override fun accept(t: Pair<Runnable, Runnable?>) {
			t.second?.run()
		}
	}
	
	object ErrorLogConsumer : Consumer<Throwable> {
		override fun accept(t: Throwable?) {
			t?.printStackTrace()
		}
	}
}
