package factory

/**
 * Builds a repository from the arguments its factory reads (see ApiClient.repositoryArgs).
 */
abstract class RepositoryFactory<T> {
    abstract fun create(args: Array<out Any?>): T
}
