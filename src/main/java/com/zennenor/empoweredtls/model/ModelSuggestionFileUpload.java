package com.zennenor.empoweredtls.model;

public class ModelSuggestionFileUpload {
}
