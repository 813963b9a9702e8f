package app.container

import android.app.Application
import android.util.Log
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.telvolin.ContainerInfo
import app.telvolin.ContainerRegistry
import app.telvolin.TelvolinPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
    private val sortedContainers = derivedStateOf {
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
}
