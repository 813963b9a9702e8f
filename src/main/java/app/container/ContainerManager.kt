package app.container

/** The screens' container manager; the decompiled continuations know it as ContainerManager2. */
typealias ContainerManager = app.telvolin.ContainerManager2
