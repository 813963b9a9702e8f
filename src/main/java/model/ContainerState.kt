package model

import android.os.Binder
import com.telvolin.app.service.TerminalSessionService

/** The binder of TerminalSessionService: hands the bound screen the service itself. */
class ContainerState(@JvmField val service: TerminalSessionService) : Binder()
