/*
 * Abstract grouping of filter-style operations under TemplateOperation; adds no members.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

abstract class TemplateOperationFilter : TemplateOperation()
