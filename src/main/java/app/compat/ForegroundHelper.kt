package app.compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/** startForeground with the service type that API 34 requires (declared in the manifest). */
object ForegroundHelper {
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun start(service: Service, notification: Notification) {
        service.startForeground(42, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
    }
}
