package com.obledor.digital.ebankitcoreui.components.base

/**
 * This class will be used for which state we are in the viewModel.
 */
sealed class ViewModelOutputUIModel<out Content, out Error, out Empty> {
    /**
     * State when application is loading
     */
    object Loading : ViewModelOutputUIModel<Nothing, Nothing, Nothing>()

    /**
     * State when is Successful
     */
    data class Content<T>(val contentData : T) : ViewModelOutputUIModel<T, Nothing, Nothing>()

    /**
     * State when data is empty
     */
    data class Empty<T>(val emptyData : T) : ViewModelOutputUIModel<Nothing, Nothing, T>()

    /**
     * State when an error has occurred
     */
    data class Error<T>(val errorData : T) : ViewModelOutputUIModel<Nothing, T, Nothing>()
}
