package app.container

import android.app.Application
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.telvolin.ContainerInfo
import app.telvolin.ContainerLogger
import app.telvolin.ContainerRegistry
import app.telvolin.DS
import app.telvolin.ShellEscape
import app.telvolin.TelvolinPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell

/**
 * Holds the container list in Compose state, mirrors it into preferences, and drives background
 * scans.
 */
class ContainerViewModel(application: Application) : AndroidViewModel(application) {

    val repository = TelvolinPrefs.getInstance(application)

    private val containersState = mutableStateOf<List<ContainerInfo>>(emptyList())
    val containers: List<ContainerInfo> get() = containersState.value
    // From the live list, else the counts saved with the last list.
    val runningCount = derivedStateOf { app.ui.screen.CountLambda(this, 6)() as Int }
    val containerCount = derivedStateOf { app.ui.screen.CountLambda(this, 5)() as Int }
    
    // Flag to track if a scan is currently running
    val isScanning = mutableStateOf(false)
    
    // Scan job for cancellation
    private var scanJob: Job? = null

    /**
     * Running containers come first, then newer lastModified, then name A to Z. Only the relative
     * order of 2L and 0L matters.
     */
    val sortedContainerList = derivedStateOf {
        containersState.value.sortedWith(compareByDescending<ContainerInfo> { 
            if (it.isRunning) 2L else 0L 
        }.thenByDescending { 
            it.lastModified 
        }.thenBy { 
            it.name 
        })
    }
    val scanInProgress = derivedStateOf { isScanning.value }

    /**
     * Compose state is updated first, so the UI sees the new list before the preferences writes.
     * Each running container starts two IO coroutines.
     */
    fun updateContainers(newList: List<ContainerInfo>) {
        containersState.value = newList

        // Persist to SharedPreferences
        repository.saveContainers(newList)
        
        val newCount = newList.size
        val prefs = repository.prefs
        
        // 1. Save total count
        prefs.edit().putInt("container_count", newCount).apply()
        
        // 2. Update running count
        var count = 0
        for (i in newList) if (i.isRunning) count++
        prefs.edit().putInt("running_count", count).apply()
        
        // 3. Fetch missing metadata for running containers
        val running = newList.filter { it.isRunning }
        for (c in running) {
            viewModelScope.launch(Dispatchers.IO) {
                loadPackageCoroutine(c)
            }
        }
        
        // 4. Prime user cache for running containers
        for (c in running) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // A failure here is logged and dropped, so it never reaches the scope.
                    ContainerRegistry.resolveUserNameIfNeeded(c.name, forceRefresh = true)
                } catch (e: Exception) {
                    Log.w("ContainerViewModel", "Failed to prime user cache for ${c.name}")
                }
            }
        }
    }

    /**
     * Runs after every property above is initialised, which startScan needs for scanJob.
     */
    init {
        // Auto-scan on init
        startScan()
    }

    fun startScan() {
        // Cancels any earlier refresher so only one scan job is live at a time.
        scanJob?.cancel()
        scanJob = viewModelScope.launch {
            ContainerListRefresher(this@ContainerViewModel, repository, containersState)
        }
    }

    /** Reloads the list from the containers directory, without the scanning flag. */
    suspend fun refresh() = updateContainers(withContext(Dispatchers.IO) { ContainerScanLoader() })

    fun setScanning(scanning: Boolean) {
        isScanning.value = scanning
    }

    suspend fun scanContainers() {
        setScanning(true)
        try {
            withContext(Dispatchers.IO) {
                ContainerScanner(this@ContainerViewModel)
            }
        } catch (e: Exception) {
            Log.e("ContainerViewModel", "Scan command failed", e)
        } finally {
            // Clears the flag on success, failure or cancellation alike.
            setScanning(false)
        }
    }

    /**
     * Returns the in-memory list when it is non-empty and never writes back to containersState. A
     * name with no stored config is dropped. Null or empty names give an empty list.
     */
    fun loadCachedContainers(): List<ContainerInfo> {
        return if (containers.isEmpty()) {
            val prefs = repository.prefs
            val names = prefs.getString("cached_container_names", null)
            if (!names.isNullOrEmpty()) {
                names.split(",").mapNotNull { name ->
                    val configStr = prefs.getString("cached_container_config_$name", null)
                    if (configStr != null) app.telvolin.ContainerManager.parseConfig(configStr, name) else null
                }
            } else {
                emptyList()
            }
        } else {
            containers
        }
    }

    // ── Containers screen: operations with their live log, and the dialogs' actions ──

    /** The container whose operation is streaming lines. */
    var activeLogContainer by mutableStateOf<String?>(null)
    /** Live log lines (number, text) of each container's last operation. */
    val statsByContainer = mutableStateMapOf<String, SnapshotStateList<Pair<Int, String>>>()
    var scanningState by mutableStateOf<ScanningState>(ScanningState.Idle)
    /** Output of the last failed operation, shown in a sheet until dismissed. */
    var sortedContainers by mutableStateOf<List<String>?>(null)
        private set
    private val operations by lazy { ContainerManager(getApplication()) }

    fun clearSortedContainers() { sortedContainers = null }

    fun clearLogs(name: String) {
        // An empty live log (not none) is a change the open logs dialog reads, so it empties too.
        statsByContainer[name] = mutableStateListOf()
        repository.prefs.edit().remove("container_log_$name").apply()
    }

    /** Runs a CLI operation with the progress dialog and the live log, then saves the log. */
    private suspend fun operate(container: ContainerInfo, operation: String): Boolean {
        var ok = false
        operate(container, operation) { lines ->
            var failure: List<String>? = null
            operations.runOperation(container, operation, { lines.add(lines.size + 1 to it) }, { ok = true }, { failure = lines.map { it.second } + it })
            failure
        }
        return ok
    }

    /**
     * Shows the progress dialog and a fresh live log of the container while run goes; the failure
     * output run returns opens the sheet. The live log is saved after, unless nothing streamed into
     * it (then the log the manager saved is shown).
     */
    suspend fun operate(container: ContainerInfo, operation: String, run: suspend (SnapshotStateList<Pair<Int, String>>) -> List<String>?) {
        val name = container.name
        val lines = mutableStateListOf<Pair<Int, String>>()
        statsByContainer[name] = lines
        activeLogContainer = name
        scanningState = ScanningState.InProgress(getApplication<Application>().getString(R.string.operation_in_progress, name, operation))
        try {
            run(lines)?.let { sortedContainers = it }
        } finally {
            activeLogContainer = null
            scanningState = ScanningState.Idle
            if (lines.isEmpty()) statsByContainer.remove(name) else repository.saveContainerLog(name, lines.toList())
        }
    }

    /** After a container's start: the list is scanned again. */
    fun refreshContainers() = startScan()

    /** Start, stop or restart from a card; the outcome goes to onShowMessage and the list is rescanned. */
    suspend fun runOperation(container: ContainerInfo, operation: String, list: ContainerViewModel, onShowMessage: (String) -> Unit) {
        val ok = operate(container, operation)
        val app = getApplication<Application>()
        onShowMessage(if (ok) app.getString(R.string.action_successful, container.name, operation) else app.getString(R.string.failed_to_action, container.name, operation))
        list.scanContainers()
    }

    /** Migrates the rootfs into a sparse image of size GB, or resizes the image, then records it in the config. */
    suspend fun applySparseSize(request: app.container.ContainerInfo, size: Int, list: ContainerViewModel) {
        val (container, operation) = when (request) {
            is app.container.ContainerInfo.FullInfo -> request.container to "migrate"
            is app.container.ContainerInfo.SparseInfo -> request.container to "resize"
        }
        if (operate(container, "$operation --size=$size")) {
            val image = if (container.useSparseImage) container.rootfsPath else container.rootfsPath.substringBeforeLast('/') + "/rootfs.img"
            app.telvolin.ContainerManager.updateContainerConfig(getApplication(), container.copy(useSparseImage = true, sparseImageSizeGb = size, rootfsPath = image), container.name)
        }
        list.scanContainers()
    }

    /** Stops the container, deletes its config and rootfs (ContainerManager.deleteRootfs guards the rm), and its saved log. */
    suspend fun uninstallContainer(container: ContainerInfo, list: ContainerViewModel, snackbarHostState: SnackbarHostState) {
        val name = container.name
        val dir = app.telvolin.ContainerManager.containerRootDir(null, name)
        val logger = ContainerLogger { _: Any?, line: Any? -> Log.i("ContainerViewModel", line.toString()) }
        val gone = withContext(Dispatchers.IO) {
            if (container.isRunning) Shell.cmd("${DS.BINARY_PATH} --name=${ShellEscape.singleQuoted(name)} stop").exec()
            Shell.cmd("rm -f ${ShellEscape.singleQuoted("$dir/container.config")} ${ShellEscape.singleQuoted("$dir/.env")}").exec()
            app.telvolin.ContainerManager.deleteRootfs(container.rootfsPath, logger)
            !Shell.cmd("test -e ${ShellEscape.singleQuoted(dir)}").exec().isSuccess
        }
        clearLogs(name)
        list.scanContainers()
        val app = getApplication<Application>()
        snackbarHostState.showSnackbar(if (gone) app.getString(R.string.action_successful, name, "uninstall") else app.getString(R.string.failed_to_action, name, "uninstall"))
    }
}
