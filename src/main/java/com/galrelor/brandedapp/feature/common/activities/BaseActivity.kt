/*
 * Abstract activity base that stores the Trace passed in through TraceFieldInterface and reports
 * each start and stop to the ApplicationStateMonitor singleton. Subclasses keep this reporting
 * only if their onStart and onStop overrides call super.
 */
package com.galrelor.brandedapp.feature.common.activities

import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
abstract class BaseActivity : AppCompatActivity(), TraceFieldInterface {
    @JvmField
    var trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
