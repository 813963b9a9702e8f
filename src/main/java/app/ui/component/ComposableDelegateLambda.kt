package app.ui.component
