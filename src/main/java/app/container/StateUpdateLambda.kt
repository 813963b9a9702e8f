/*
 * Holds two setters that each put a new value into one of a ContainerRepository's state holders,
 * either install state or backend install state.
 */
package app.container

import app.telvolin.BackendInstallState
import app.telvolin.InstallState

/**
 * Combined state update helpers.
 */
private object StateUpdateLambda {
  fun updateInstallState(viewModel: ContainerRepository, newState: InstallState) {
    viewModel.installState.value = newState
  }

  fun updateBackendInstallState(viewModel: ContainerRepository, newState: BackendInstallState) {
    viewModel.backendInstallState.value = newState
  }
}
